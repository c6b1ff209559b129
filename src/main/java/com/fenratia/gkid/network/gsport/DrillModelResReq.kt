/*
 * Request body naming the models that getModelResInfo should describe.
 */
package com.fenratia.gkid.network.gsport

data class DrillModelResReq(val model_names:List<String>) {
}
