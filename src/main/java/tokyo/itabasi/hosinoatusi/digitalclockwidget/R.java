package tokyo.itabasi.hosinoatusi.digitalclockwidget;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int purple_200 = 2131034705;
        public static final int purple_500 = 2131034706;
        public static final int purple_700 = 2131034707;
        public static final int teal_200 = 2131034721;
        public static final int teal_700 = 2131034722;
        public static final int white = 2131034728;

        private color() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;

        private mipmap() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131427356;
        public static final int widget = 2131427449;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689500;

        private string() {
        }
    }

    public static final class id {
        public static final int adView = 2131230790;
        public static final int button1 = 2131230826;
        public static final int button2 = 2131230827;
        public static final int date = 2131230872;
        public static final int linearLayout1 = 2131230980;
        public static final int radio0 = 2131231081;
        public static final int radio1 = 2131231082;
        public static final int radio10 = 2131231083;
        public static final int radio11 = 2131231084;
        public static final int radio12 = 2131231085;
        public static final int radio13 = 2131231086;
        public static final int radio2 = 2131231087;
        public static final int radio3 = 2131231088;
        public static final int radio4 = 2131231089;
        public static final int radio5 = 2131231090;
        public static final int radio6 = 2131231091;
        public static final int radio7 = 2131231092;
        public static final int radio8 = 2131231093;
        public static final int radio9 = 2131231094;
        public static final int radioGroup1 = 2131231095;
        public static final int radioGroup2 = 2131231096;
        public static final int radioGroup3 = 2131231097;
        public static final int scrollView1 = 2131231116;
        public static final int scrollView2 = 2131231117;
        public static final int seekBar1 = 2131231129;
        public static final int seekBar10 = 2131231130;
        public static final int seekBar11 = 2131231131;
        public static final int seekBar12 = 2131231132;
        public static final int seekBar13 = 2131231133;
        public static final int seekBar14 = 2131231134;
        public static final int seekBar15 = 2131231135;
        public static final int seekBar16 = 2131231136;
        public static final int seekBar17 = 2131231137;
        public static final int seekBar18 = 2131231138;
        public static final int seekBar19 = 2131231139;
        public static final int seekBar2 = 2131231140;
        public static final int seekBar3 = 2131231141;
        public static final int seekBar4 = 2131231142;
        public static final int seekBar5 = 2131231143;
        public static final int seekBar6 = 2131231144;
        public static final int seekBar7 = 2131231145;
        public static final int seekBar8 = 2131231146;
        public static final int seekBar9 = 2131231147;
        public static final int time = 2131231223;
        public static final int tv1 = 2131231239;
        public static final int tv2 = 2131231240;
        public static final int tv3 = 2131231241;
        public static final int youbi = 2131231264;

        private id() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131886080;
        public static final int data_extraction_rules = 2131886081;
        public static final int widget = 2131886088;

        private xml() {
        }
    }

    public static final class style {
        public static final int Theme_MyApplication5 = 2131755614;

        private style() {
        }
    }
}
