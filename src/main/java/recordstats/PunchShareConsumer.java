/*
 * Handles a successful punch-training share response: its fields are copied into a new
 * ScoreRecord, and PunchActivity is then started from the AllReportsActivity with that record.
 */
package recordstats;

import app.stats.ScoreRecord;
import com.fenratia.gkid.network.user.PunchTrainingShareRsp;
import com.bravevik.app.ui.calendar.PunchActivity;
import com.bravevik.app.ui.record.AllReportsActivity;

import java.util.Iterator;
import io.reactivex.functions.Consumer;

public final class PunchShareConsumer implements Consumer {
   public final AllReportsActivity activity;

   public PunchShareConsumer(AllReportsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void accept(Object response) throws Exception {
      PunchTrainingShareRsp.Data data = ((PunchTrainingShareRsp)response).getData();
      int defaultValue = AllReportsActivity.defaultValue;
      AllReportsActivity activity = this.activity;
      ScoreRecord record = new ScoreRecord();
      // rank is fixed at 3 here; calories go into sequence, the date into title, the week info
      // into subtitle and the action count into count.
      record.rank = 3;
      record.sequence = data.getCalories();
      record.title = data.getDate();
      record.subtitle = data.getWeek_info();
      record.count = data.getAction_count();
      Iterator iterator;
      // An empty drills list leaves note unset. Otherwise the names are joined: ["a","b"] builds
      // "a / b / ", and the three-character cut below yields "a / b".
      if (data.getDrills_info().size() > 0) {
         StringBuilder builder = new StringBuilder();
         iterator = data.getDrills_info().iterator();

         while(iterator.hasNext()) {
            builder.append((String)iterator.next() + " / ");
         }

         // Drop the trailing " / "
         if (builder.toString().length() > 0) {
            record.note = builder.substring(0, builder.length() - 3);
         } else {
            record.note = builder.toString();
         }
      }

      int noType = PunchActivity.DEFAULT_FLAG;
      PunchActivity.Starter.INSTANCE.start(activity, record);
   }
}
