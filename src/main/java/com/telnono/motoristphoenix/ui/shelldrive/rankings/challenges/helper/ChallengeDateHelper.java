/*
 * Picks a phase by comparing the current time with the challenge's start and end. Before the start
 * it counts down to the start, before the end it counts down to the end, and otherwise it returns
 * the ended text. format turns the remaining milliseconds into whole days or hours, rounding down,
 * and chooses the singular or less-than-an-hour text where they apply.
 */
package com.telnono.motoristphoenix.ui.shelldrive.rankings.challenges.helper;

import com.cynovia.common.T;
import com.cynovia.common.util.StringUtils;
import com.telnono.motoristphoenix.model.shelldrive.ShelldriveChallenge;

/**
 * The date line of a challenge: the time until its start, the time remaining before its end, or
 * the ended text once it is over.
 */
public class ChallengeDateHelper {

    /**
     * 3,600,000 ms in an hour; DAY is 86,400,000 ms.
     */
    private static final long HOUR = 60L * 60L * 1000L;
    private static final long DAY = 24L * HOUR;

    public static String getDateText(ShelldriveChallenge challenge) {
        long now = System.currentTimeMillis();
        long start = challenge.getStartDate().getTime();
        long end = challenge.getEndDate().getTime();
        if (now < start) {
            return format(start - now, T.driveChallengesOverview.challengesDaysUntilStart, T.driveChallengesOverview.challengesOneDayUntilStart,
                    T.driveChallengesOverview.challengesHoursUntilStart, T.driveChallengesOverview.challengesOneHourUntilStart,
                    T.driveChallengesOverview.challengesLessThanHourUntilStart);
        }
        // At exactly the start time the remaining text is used; at exactly the end time the ended
        // text is.
        if (now < end) {
            return format(end - now, T.driveChallengesOverview.challengesDaysRemaining, T.driveChallengesOverview.challengesOneDayRemaining,
                    T.driveChallengesOverview.challengesHoursRemaining, T.driveChallengesOverview.challengesOneHourRemaining,
                    T.driveChallengesOverview.challengesLessThanHourRemaining);
        }
        return T.driveChallengesOverview.challengesEndedText;
    }

    private static String format(long millis, String days, String oneDay, String hours, String oneHour, String lessThanHour) {
        // Integer division rounds down, for example 2.5 days gives 2 and the days text, while 1.9
        // days gives 1 and the one day text without any hours.
        long dayCount = millis / DAY;
        if (dayCount > 1) {
            return StringUtils.format(days, dayCount);
        }
        if (dayCount == 1) {
            return oneDay;
        }
        // Reached only for less than a day, so hourCount is 0 to 23: 5 hours gives the hours text,
        // 90 minutes the one hour text and 40 minutes the less-than-an-hour text.
        long hourCount = millis / HOUR;
        if (hourCount > 1) {
            return StringUtils.format(hours, hourCount);
        }
        return hourCount == 1 ? oneHour : lessThanHour;
    }
}
