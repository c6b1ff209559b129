/*
 * Body for basic_sign whose defaults request skeletal resources as JPEG.
 */
package com.fenratia.gkid.network.fitness

data class BasicSignReq(val res_type: String = "skeletal",
                        val content_type: String = "image/jpeg")
