/*
 * Subclass of the JPush JCommonService that adds no behavior of its own.
 */
package com.telnono.motoristphoenix.service.jpush;

import cn.jpush.android.service.JCommonService;

public class JPushSupportService extends JCommonService {
}
