package app.actions2;

import android.app.Activity;

import androidx.appcompat.widget.r_2;
import app.toast.ToastHelper;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import apiconfig.SncConfigManager;
import auth2.AuthSession;
import javax.inject.Provider;
import request.RequestBuilder;

import java.util.List;

/**
 * Builds one SelveTroFileAction per create call. Four fields are injected and seven values are
 * supplied by the caller.
 */
public final class ListDialogFactory {

    private final Provider<Logger> util;
    private final Provider<ToastHelper> helper;
    private final Provider<DialogFactory> dialogFactory;
    private final Provider<IxvaVio> ixvaVio;

    public ListDialogFactory(Provider<Logger> util, Provider<ToastHelper> helper,
                             Provider<DialogFactory> dialogFactory, Provider<IxvaVio> ixvaVio) {
        this.util = checkNotNull(util, 1);
        this.helper = checkNotNull(helper, 2);
        this.dialogFactory = checkNotNull(dialogFactory, 3);
        // ixvaVio is null-checked only here, as index 4. create passes it along as it is.
        this.ixvaVio = checkNotNull(ixvaVio, 4);
    }

    // Rejects a null argument, reporting its index in the factory call
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException(r_2.a("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ",
                    argumentIndex));
        }
        return reference;
    }

    public final SelveTroFileAction create(Activity activity,
                                           List<? extends DescriptionItem> descriptionItems, boolean listViewMode, AuthSession authSession,
                                           DataConverter dataConverter, RequestBuilder requestBuilder,
                                           SncConfigManager sncConfigManager) {

        // ixvaVio goes to SelveTroFileAction as the field itself, without get() or a new check.
        // Indices follow argument position: 4 is covered by the constructor, and 7 is skipped
        // because listViewMode is a primitive boolean. An empty descriptionItems list passes; only
        // null is rejected.
        return new SelveTroFileAction(checkNotNull(util.get(), 1), checkNotNull(helper.get(), 2),
                checkNotNull(dialogFactory.get(), 3), ixvaVio, checkNotNull(activity, 5),
                checkNotNull(descriptionItems, 6), listViewMode, checkNotNull(authSession, 8),
                checkNotNull(dataConverter, 9), checkNotNull(requestBuilder, 10),
                checkNotNull(sncConfigManager, 11));
    }
}
