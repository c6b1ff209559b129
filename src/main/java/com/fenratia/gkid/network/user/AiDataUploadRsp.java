/*
 * Empty response type with no fields, so parsed body content is discarded.
 */
package com.fenratia.gkid.network.user;

public class AiDataUploadRsp {
}
