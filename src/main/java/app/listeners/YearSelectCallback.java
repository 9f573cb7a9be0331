/*
 * Handles the year picked in a dialog. It shows the choice in the profile text view when a binding
 * exists and maps the list's first entry to "-1". It then posts the year to the add-year endpoint,
 * and the user model handles the reply under the tag "addYear".
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;
import android.widget.TextView;

import base.BaseViewModel;
import app.binding.ProfileBinding;
import app.callback.DialogCallback;
import network.ApiRequest;
import app.model.UserModel;
import com.example.pklibrary.activity.UserActivity;
import com.example.pklibrary.base.BaseActivity;
import com.example.pklibrary.base.BaseModel;

import java.util.ArrayList;
import java.util.Objects;

public final class YearSelectCallback implements DialogCallback {
    public final UserActivity activity;

    public YearSelectCallback(UserActivity userActivity) {
        this.activity = userActivity;
    }

    @Override
    public final void onResult(String selectVal) {
        BaseActivity baseActivity = this.activity;
        ArrayList<String> yearList = UserActivity.yearList;
        ProfileBinding binding = (ProfileBinding) baseActivity.binding;
        TextView bioText;
        // With no binding, the display update is skipped but the request is still sent.
        if (binding != null) {
            bioText = binding.bioText;
        } else {
            bioText = null;
        }
        if (bioText != null) {
            // A null selection throws here when the view exists; with no view, it throws at the
            // year check further down instead.
            Intrinsics.checkNotNull(selectVal);
            bioText.setText(selectVal);
        }
        // The first entry is displayed as chosen but sent as "-1", while any other entry is sent
        // as its own text. yearList must be non-empty, or get(0) throws.
        if (Intrinsics.areEqual(selectVal, UserActivity.yearList.get(0))) {
            selectVal = "-1";
        }
        BaseViewModel viewModel = UserActivity.viewModelOf(this.activity);
        Intrinsics.checkNotNullParameter(selectVal, "year");
        BaseModel model = (UserModel) viewModel.model;
        Objects.requireNonNull(model);
        ApiRequest.ApiRequestBuilder builder = new ApiRequest.ApiRequestBuilder();
        builder.param("year", selectVal);
        builder.url("api/doufa/pkUserYear/addYear");
        // requestString receives the built call; the reply goes to the model, not back to this
        // callback.
        model.requestString(builder.build(), "addYear");
    }
}
