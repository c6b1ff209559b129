/*
 * Reads a skeleton file on the IO dispatcher and turns it into SkeletonData. It first tries a list
 * of segments of frame maps, parsed with FrameListTypeToken and the shared gson, and keeps only
 * frames with exactly 14 points. If that yields no frames or throws, it reads the file again as a
 * SkeletonData object. A missing file returns null, as does any other failure after it is logged.
 */
package skeleton

import android.util.Log
import com.google.gson.JsonSyntaxException
import java.io.File
import java.io.FileReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pose.skeleton.SkeletonData
import pose.skeleton.SkeletonFrame
import pose.skeleton.SkeletonPoint

/**
 * 在协程中加载骨骼数据（IO 线程执行）。
 * path 为本地文件路径；先按帧列表格式解析，失败时按 SkeletonData 对象格式解析。
 */
suspend fun loadSkeletonData(path: String): SkeletonData? {
    return withContext(Dispatchers.IO) {
        try {
            val file = File(path)
            if (!file.exists()) {
                Log.e("SVPSkeletonDataLoader", "骨骼数据文件不存在: $path")
                return@withContext null
            }
            FileReader(file).use {
                // The whole text is read into memory so the first parse can work from a string,
                // and the second parse reads the file again.
                val content = file.readText()
                try {
                    val type = FrameListTypeToken().type
                    val raw = gson.fromJson<List<List<Map<String, Any>>>>(content, type)
                    // An empty list or an empty first segment skips straight to the object-format
                    // parse.
                    if (raw != null && raw.isNotEmpty() && raw[0].isNotEmpty()) {
                        val frames = mutableListOf<SkeletonFrame>()
                        for (segment in raw) {
                            for (frameMap in segment) {
                                try {
                                    // A frame with no numeric frame_no, no usable time, or no ske
                                    // list is skipped with continue rather than failing the whole
                                    // load.
                                    val frameNo = (frameMap["frame_no"] as? Number)?.toInt() ?: continue
                                    // time_ms wins over time_mills and goes through Double, so a
                                    // fractional value is truncated, for example 40.7 becomes 40.
                                    val timeMills = (frameMap["time_ms"] as? Number)?.toDouble()?.toLong()
                                        ?: (frameMap["time_mills"] as? Number)?.toLong() ?: continue
                                    @Suppress("UNCHECKED_CAST")
                                    val skeList = frameMap["ske"] as? List<Map<String, Any>> ?: continue
                                    val points = mutableListOf<SkeletonPoint>()
                                    for (p in skeList) {
                                        val point = try {
                                            SkeletonPoint(
                                                x = (p["x"] as? Number)?.toFloat() ?: 0f,
                                                y = (p["y"] as? Number)?.toFloat() ?: 0f,
                                                confidence = (p["score"] as? Number)?.toFloat() ?: 1f,
                                            )
                                        } catch (e: Exception) {
                                            Log.w("SVPSkeletonDataLoader", "解析骨骼点失败", e)
                                            null
                                        }
                                        if (point != null) {
                                            points.add(point)
                                        }
                                    }
                                    // Only frames with exactly 14 parsed points are kept, so 13 or
                                    // 15 entries drop the frame.
                                    if (points.size == 14) {
                                        frames.add(
                                            SkeletonFrame(
                                                timeMills = timeMills,
                                                frameNo = frameNo,
                                                points = points,
                                            )
                                        )
                                    }
                                } catch (e: Exception) {
                                    // A bad frame is logged and the loop moves on to the next one.
                                    Log.w("SVPSkeletonDataLoader", "解析帧数据失败", e)
                                }
                            }
                        }
                        // When no frame survives, control falls through to the object-format parse
                        // instead of returning null.
                        if (frames.isNotEmpty()) return@withContext SkeletonData(frames)
                    }
                } catch (e: Exception) {
                    // 不是帧列表格式，改用对象格式解析
                }
                // The object result is returned only when it has at least one frame. A syntax
                // error here reaches the JsonSyntaxException handler below, because the first
                // attempt swallows its own errors.
                FileReader(file).use { reader ->
                    val data = gson.fromJson(reader, SkeletonData::class.java)
                    if (data.frames.isNotEmpty()) data else null
                }
            }
        } catch (e: JsonSyntaxException) {
            Log.e("SVPSkeletonDataLoader", "JSON解析失败", e)
            null
        } catch (e: Exception) {
            // IO errors and any other failure are logged and end as null.
            Log.e("SVPSkeletonDataLoader", "加载骨骼数据失败", e)
            null
        }
    }
}
