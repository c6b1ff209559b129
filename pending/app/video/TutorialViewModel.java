package app.video;

import androidx.lifecycle.h0_2;
import androidx.lifecycle.x0_2;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.home.CourseIntroRsp;
import com.fenratia.gkid.network.home.TutorialVideoRsp;

import app.disposables.a_2;

public final class TutorialViewModel extends x0_2
{
	/**
	 * Test network environments use a different video id.
	 */
	public final String videoId = NetworkApi.getInstance().isTest() ? "YsLuk7O8_W" : "Yuh4inOtn8";
	public final h0_2<TutorialVideoRsp.DataBean> tutorialVideo = new h0_2<>();
	public int position;
	public CourseIntroRsp.DataBean courseIntro;
	public final a_2 disposables = new a_2();
	
	/**
	 * Disposes everything added to disposables when this model is torn down.
	 */
	@Override
	public final void b()
	{
		if (disposables != null)
			disposables.dispose();
	}
}
