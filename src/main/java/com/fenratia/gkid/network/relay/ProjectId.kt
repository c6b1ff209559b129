/*
 * Wraps a project identifier string in a one-field object.
 */
package com.fenratia.gkid.network.relay

data class ProjectId(val project_id: String)
