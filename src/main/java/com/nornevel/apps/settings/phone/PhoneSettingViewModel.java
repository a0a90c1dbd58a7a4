/*
 * Exposes the voicemail override status as a Flowable, unwrapping the service's APIResponse and
 * turning a null response or null data into an error instead of an item.
 */
package com.nornevel.apps.settings.phone;

import com.nornevel.utils.restful.APIResponse;
import com.nornevel.utils.restful.WeaveService;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

public class PhoneSettingViewModel {
    /**
     * Each view model instance builds its own service through WeaveService.createRxService.
     */
    private PhoneSettingsService service = WeaveService.createRxService(PhoneSettingsService.class);

    public Flowable<VoicemailOverrideStatus> getVoicemailOverrideStatus() {
        return service.getVoicemailOverrideStatus()
                .flatMap(new Function<APIResponse<VoicemailOverrideStatus>, Publisher<VoicemailOverrideStatus>>() {
                    @Override
                    public Publisher<VoicemailOverrideStatus> apply(APIResponse<VoicemailOverrideStatus> apiResponse) {
                        // Flowable.error carries a bare Throwable, so subscribers learn only that
                        // the data was absent.
                        if (apiResponse == null || apiResponse.data == null) {
                            return Flowable.error(new Throwable());
                        }
                        return Flowable.just(apiResponse.data);
                    }
                });
    }
}
