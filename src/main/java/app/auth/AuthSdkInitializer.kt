/*
 * Subclass of AuthSdkInitializerBase built from the callback and ATP configurable wrappers.
 */
package app.auth

import authsdk.AuthSdkInitializerBase

class AuthSdkInitializer(
    authSdkCallbackWrapper: AuthSdkCallbackWrapper,
    atpConfigurableWrapper: AtpConfigurableWrapper
) : AuthSdkInitializerBase
