// Stand-in for the Google Mobile Ads SDK's AdError, written for this app.
// Only its type is used (a full-screen ad that fails to show); it holds nothing.
package com.google.android.gms.ads;

public class AdError {
}
