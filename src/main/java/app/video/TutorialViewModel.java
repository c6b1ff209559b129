/*
 * Screen state for a tutorial video: an id picked by whether the network layer reports a test
 * setup, live data for the loaded video, the current position, the course intro and the
 * subscriptions.
 */
package app.video;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.home.CourseIntroRsp;
import com.fenratia.gkid.network.home.TutorialVideoRsp;

import io.reactivex.disposables.CompositeDisposable;

public final class TutorialViewModel extends ViewModel
{
	public final String videoId = NetworkApi.getInstance().isTest() ? "YsLuk7O8_W" : "Yuh4inOtn8";
	public final MutableLiveData<TutorialVideoRsp.DataBean> tutorialVideo = new MutableLiveData<>();
	public int position;
	public CourseIntroRsp.DataBean courseIntro;
	public final CompositeDisposable disposables = new CompositeDisposable();
	
	/**
	 * Disposes all pending subscriptions when the view model is cleared.
	 */
	@Override
	public final void onCleared()
	{
		if (disposables != null)
			disposables.dispose();
	}
}
