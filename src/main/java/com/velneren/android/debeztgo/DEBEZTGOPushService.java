/*
 * Empty subclass that runs the push SDK's PushService unchanged under this app's class.
 */
package com.velneren.android.debeztgo;

import com.igexin.sdk.PushService;

public class DEBEZTGOPushService extends PushService {
}
