package com.bravevik.app.ui.homework

import com.fenratia.gkid.network.homework.HomeworkPrescriptionRsp

/**
 * Plain holder: item is required, every display text may be null.
 */
class HomeworkPrescriptionItemHolder(
    val item: HomeworkPrescriptionRsp.RxItem,
    val title: String?,
    val subtitle: String?,
    val detail: String?,
    val note: String?
)
