package com.minonia.android.userprofileux.interfaces

/**
 * The activity that hosts the user profile screen, told which profile action (create or edit) has finished so it
 * can show the matching message: the tree's MessageCallback, which the profile screen's activity implements.
 */
typealias OnUserProfileActionListener = dialogs2.MessageCallback
