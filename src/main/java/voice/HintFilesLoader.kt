/*
 * Serves as the lazy initializer for the hint list, collecting each .mp3 file under the drill
 * model's trainer_hint directory into a new list.
 */
package voice

import java.io.File

class HintFilesLoader(
    private val controller: SmartVoiceController,
    private val localRes: DrillModel
) : Function0<ArrayList<File>> {

    override operator fun invoke(): ArrayList<File> {
        val list: ArrayList<File> = ArrayList<File>();
        controller.collectMp3Files(list, localRes, "trainer_hint");
        return list;
    }
}
