package app.drill.anim

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.geometry.DrawableUtils

/**
 * 缩放Drawable缓存管理
 */
class DrawableCache {
    /**
     * 图片缓存
     *
     * @property name 图片名称
     * @property width 图片宽
     * @property height 图片高
     */
    data class DrawableAttr(
        val name: String,
        val width: Int,
        val height: Int,
        val mirrorType: BitmapTint.ArrowDirection?,
    )

    // 属性缓存：name -> attr
    val attrByName = LinkedHashMap<String, DrawableAttr>()

    // 图片缓存：attr -> drawable
    val drawableByAttr = LinkedHashMap<DrawableAttr, Drawable>()

    /**
     * 获取图片（按属性）
     */
    fun getDrawable(attr: DrawableAttr): Drawable {
        val name = attr.name

        // 名称未登记
        if (!attrByName.containsKey(name)) {
            // Unregistered names get a new empty BitmapDrawable, which is not cached.
            return BitmapDrawable()
        }

        // 缓存图片
        var drawable = drawableByAttr[attr]

        /**
         * Each distinct size and mirror combination is built once and then served from the cache.
         */
        if (drawable == null) {
            // 基于原始图片生成缩放图
            val scaled = DrawableUtils.scaleTo(
                drawableByAttr[attrByName[name]] ?: BitmapDrawable(),
                attr.width,
                attr.height,
            )
            // Mirroring is applied after scaling, to the scaled copy.
            val mirrorType = attr.mirrorType
            drawable = if (mirrorType != null) BitmapTint.tint(scaled, mirrorType) else scaled
            drawableByAttr[attr] = drawable
        }

        return drawable
    }

    /**
     * 更新图片缓存
     */
    fun putDrawable(
        drawable: Drawable,
        attr: DrawableAttr,
    ) {
        val name = attr.name
        val exists = attrByName.containsKey(name)

        if (exists) {
            // 已存在：移除旧属性对应的图片
            val oldAttr = attrByName[name]
            // Removing the previous attr's drawable keeps only the newest base image per name;
            // scaled and mirrored variants of that name are dropped as well.
            drawableByAttr.remove(oldAttr)
            drawableByAttr.keys.removeAll { it.name == name }
        }

        // 更新属性
        attrByName[name] = attr

        // 更新图片
        drawableByAttr[attr] = drawable
    }
}
