/*
 * Gives CRM offer reminder alarms, keyed by Integer, the base DAO's operations unchanged.
 */
package com.cynovia.common.database.dao.reminder;

import com.cynovia.common.model.reminders.CrmOfferReminderAlarm;
import com.cynovia.mgcommon.database.MGBaseDao;

public class CrmOfferReminderAlarmDao extends MGBaseDao<CrmOfferReminderAlarm,Integer> {
	
}
