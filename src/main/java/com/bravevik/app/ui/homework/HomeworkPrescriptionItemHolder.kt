/*
 * Plain holder pairing one prescription RxItem with its prescription id, start, end and canDo
 * strings.
 */
package com.bravevik.app.ui.homework

import com.fenratia.gkid.network.homework.HomeworkPrescriptionRsp

class HomeworkPrescriptionItemHolder(
    val rxItem: HomeworkPrescriptionRsp.RxItem,
    val prescriptionId: String?,
    val start: String?,
    val end: String?,
    val canDo: String?
)
