package app.model.descriptor

import app.model.declaration.AccessorDeclaration
import app.model.declaration.CallableDeclaration
import app.model.declaration.MarBase
import app.model.declaration.OwnerDescriptor
import app.model.meta.MetaSet

/**
 * Only the presence of yGroupKey is passed on, as a flag. Modality, visibility and source come
 * from xGroupKey, and the name comes from parameter.
 */
class OwnerScopedDescriptor(
    ownerDescriptor: OwnerDescriptor,
    xGroupKey: AccessorDeclaration,
    yGroupKey: AccessorDeclaration?,
    parameter: MarBase
) : FileSoundTask(
    ownerDescriptor,
    MetaSet.Holder.EMPTY,
    xGroupKey.modality(),
    xGroupKey.visibility(),
    yGroupKey != null,
    parameter.getName(),
    xGroupKey.source(),
    null,
    CallableDeclaration.Kind.DECLARATION,
    false,
    null
)
