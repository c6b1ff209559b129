package app.model.descriptor

import app.model.meta.MetaEntry

/**
 * A MetaEntry that also reports whether it is open.
 */
interface ExtendedDescriptor : MetaEntry {
    val isOpen: Boolean
}
