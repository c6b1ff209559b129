/*
 * Pairs a records response with a student value kept as raw Gson JSON.
 */
package com.fenratia.gkid.network.gsport

import com.google.gson.JsonElement

class RecordRspWrapper {

  var response: AllRecordsRsp.DataBean.RecordsBean? = null

  var student: JsonElement? = null

}
