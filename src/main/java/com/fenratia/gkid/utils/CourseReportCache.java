package com.fenratia.gkid.utils;

import com.fenratia.gkid.network.NetworkApi;

/**
 * Course reports (api/user/course_report_info and the report pages' data) are kept in the HTTP
 * response cache. On logout or account deletion that cache is dropped, so the next account never
 * gets the previous one's reports.
 */
public final class CourseReportCache {

    private CourseReportCache() {
    }

    public static void clearCourseReport() {
        // The cache is keyed by full URL with the course id and time range in the query, so the
        // whole HttpCache folder goes rather than single entries.
        NetworkApi.getInstance().clearCache();
    }
}
