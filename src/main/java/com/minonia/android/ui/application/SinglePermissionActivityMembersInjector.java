/*
 * Builds the members of a SinglePermissionActivity from component providers, a holder object and
 * an activity, the last two captured when the injector was created. On every inject call it
 * constructs a permission handler and a push permission presenter around that captured activity,
 * while the plain fields take provider values.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.permission.activities.SinglePermissionActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;
import app.permission3.PermissionHandlerImpl;
import push.permissions.PushPermissionPresenter;
import permission.PermissionManager;

final class SinglePermissionActivityMembersInjector implements AndroidInjector {
  private final ApplicationComponentImpl component;

  private final com.google.common.base.l_2 optionalHolder;

  private final SinglePermissionActivity activity;

  /**
   * The three arguments are stored unchecked; the null checks on the holder and the activity wait
   * until inject.
   */
  SinglePermissionActivityMembersInjector(ApplicationComponentImpl paramApplicationComponentImpl, com.google.common.base.l_2 paramSingleCheck, SinglePermissionActivity paramSinglePermissionActivity) {
    this.component =  paramApplicationComponentImpl;
    this.optionalHolder =  paramSingleCheck;
    this.activity =  paramSinglePermissionActivity;
  }

  @Override
  public void inject(Object arg) {
    // Fields are written on the cast argument, but the handler and presenter below wrap
    // this.activity, the instance given to the constructor.
    SinglePermissionActivity paramSinglePermissionActivity = (SinglePermissionActivity)arg;
    paramSinglePermissionActivity.activityLauncher = this.component.activityLauncherProvider.get();
    // The module hands back the bound activity, which must not be null.
    Objects.requireNonNull(this.optionalHolder);
    Objects.requireNonNull(this.activity, "Cannot return null from a non-@Nullable @Provides method");
    // The permission manager is resolved only after both null checks pass, so a null activity
    // fails with NullPointerException before the permission provider is touched.
    PermissionManager permissionManager = ApplicationComponentImpl.getPermissionManagerProvider(this.component).get();
    Objects.requireNonNull(this.optionalHolder);
    PermissionHandlerImpl permissionHandlerImpl = new PermissionHandlerImpl(permissionManager,
            this.activity);
    paramSinglePermissionActivity.permissionsPresenter = new PushPermissionPresenter(this.activity,
        permissionHandlerImpl, this.component.playbackProvider2
            .get());
    paramSinglePermissionActivity.placeholderHelper = this.component.placeholderHelperProvider.get();
  }
}
