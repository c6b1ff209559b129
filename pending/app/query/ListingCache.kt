/*
 * Bundles a gateway with one loader per listing kind, each keyed by its request type, so callers
 * reach every loader through one object. The fields are public and set once by the constructor,
 * and nothing here loads or caches by itself. Four loaders take ContentRequest: three return
 * listing lists, and scoreRecords returns a single score entry.
 */
package app.query

import catalog.ContentRequest
import catalog.CountRequest
import catalog.CourseRequest
import catalog.ExamRequest
import catalog.LessonRequest
import catalog.Listing
import catalog.MessageRequest
import catalog.NoticeRequest
import catalog.PracticeRequest
import catalog.ReportRequest
import loading.Gateway
import loading.Loaders

class ListingCache(
    @JvmField val gateway: Gateway,
    // Accepted by the constructor but not kept.
    countRequests: Loaders.Loader<CountRequest, Int>,
    @JvmField val courseListings: Loaders.Loader<CourseRequest, List<Listing>>,
    @JvmField val lessonListings: Loaders.Loader<LessonRequest, List<Listing>>,
    @JvmField val examListings: Loaders.Loader<ExamRequest, List<Listing>>,
    @JvmField val bookListings: Loaders.Loader<ContentRequest, List<Listing>>,
    @JvmField val videoListings: Loaders.Loader<ContentRequest, List<Listing>>,
    @JvmField val exerciseListings: Loaders.Loader<ContentRequest, List<Listing>>,
    @JvmField val practiceListings: Loaders.Loader<PracticeRequest, List<Listing>>,
    @JvmField val scoreRecords: Loaders.Loader<ContentRequest, Listing.Score.Entry>,
    @JvmField val reportListings: Loaders.Loader<ReportRequest, List<Listing>>,
    @JvmField val noticeListings: Loaders.Loader<NoticeRequest, List<Listing>>,
    @JvmField val messageListings: Loaders.Loader<MessageRequest, List<Listing>>,
)
