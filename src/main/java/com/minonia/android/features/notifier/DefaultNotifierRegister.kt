package com.minonia.android.features.notifier

import remotenotification.RegistrationResponseModel

/**
 * [NotifierRegister] that uses [RegistrationResponseModel] as its response model.
 */
class DefaultNotifierRegister : NotifierRegister<RegistrationResponseModel>()
