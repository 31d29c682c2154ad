/*
 * Declares a subcomponent type that is a RegistrableCallback over InjectionTarget, with an empty
 * nested Builder.
 */
package com.minonia.android.ui.application

import com.bridato.syncdrive.android.ui.application.InjectionTarget
import com.bridato.syncdrive.android.ui.application.RegistrableCallback

interface LorneTroSubcomponent : RegistrableCallback<InjectionTarget> {

    interface Builder
}
