// Stand-in for the Google Mobile Ads SDK (no registry serves it here, and an ad service is not
// rebuilt): just the members that MainActivity calls.
package com.google.android.gms.ads.initialization;

/** What initialization hands its listener; MainActivity reads nothing from it. */
public final class InitializationStatus {
}
