/*
 * Mutable holder for one score record's display fields. Every field starts null and is set
 * directly with no checks, so readers must handle any field being absent.
 */
package app.stats

class ScoreRecord {
    @JvmField
    var title: String? = null

    @JvmField
    var subtitle: String? = null

    @JvmField
    var rank: Int? = null

    @JvmField
    var note: String? = null

    @JvmField
    var count: Int? = null

    @JvmField
    var total: Int? = null

    @JvmField
    var label: String? = null

    @JvmField
    var score: Int? = null

    @JvmField
    var maxScore: Int? = null

    @JvmField
    var duration: Int? = null

    @JvmField
    var status: String? = null

    @JvmField
    var level: Int? = null

    @JvmField
    var grade: Int? = null

    @JvmField
    var sequence: Int? = null
}
