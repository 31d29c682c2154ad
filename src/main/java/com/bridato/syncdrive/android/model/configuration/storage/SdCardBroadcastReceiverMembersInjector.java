/*
 * Assigns SdCardBroadcastReceiver collaborators onto an existing instance, one static method per
 * field, covering the same twelve fields the factory fills. Each method overwrites its field with
 * the argument as given and does no null check. The calls may come in any order, but all of them
 * are needed before the receiver handles a broadcast.
 */
package com.bridato.syncdrive.android.model.configuration.storage;

import apiconfig.ApiConfigManager;
import app.download3.DownloadQueue;
import app.notification.NotificationFacade;
import preferences.PreferenceStore;

import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

import monitor.ExternalStorageMonitor;


import sdcard.SdCardNotifier;

import app.producers.IntentFactory;

public final class SdCardBroadcastReceiverMembersInjector {

  /**
   * Relies on the receiver fields being package-private; moving either class to another package
   * breaks these assignments.
   */
  public static void injectConfiguration(
      SdCardBroadcastReceiver instance, ApiConfigManager configuration) {
    instance.configuration = configuration;
  }

  public static void injectExternalStorageMonitor(
      SdCardBroadcastReceiver instance, ExternalStorageMonitor externalStorageMonitor) {
    instance.externalStorageMonitor = externalStorageMonitor;
  }

  public static void injectDataStorage(
      SdCardBroadcastReceiver instance, DataStorage dataStorage) {
    instance.dataStorage = dataStorage;
  }

  public static void injectMediaScanner(
      SdCardBroadcastReceiver instance, DownloadQueue mediaScanner) {
    instance.mediaScanner = mediaScanner;
  }

  public static void injectEventReporter(
      SdCardBroadcastReceiver instance, IntentFactory eventReporter) {
    instance.eventReporter = eventReporter;
  }

  /**
   * onReceive logs right after injectApp, so a null logger raises NullPointerException on the
   * first broadcast.
   */
  public static void injectLogger(SdCardBroadcastReceiver instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectStorageHandler(
      SdCardBroadcastReceiver instance, StorageHandler storageHandler) {
    instance.storageHandler = storageHandler;
  }

  public static void injectNotificationHelper(
      SdCardBroadcastReceiver instance, NotificationFacade notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  public static void injectTransferPreferences(
      SdCardBroadcastReceiver instance, PreferenceStore transferPreferences) {
    instance.transferPreferences = transferPreferences;
  }

  public static void injectSdCardNotifier(
      SdCardBroadcastReceiver instance, SdCardNotifier sdCardNotifier) {
    instance.sdCardNotifier = sdCardNotifier;
  }

  public static void injectSyncStatus(
      SdCardBroadcastReceiver instance, SyncBackupManager syncStatus) {
    instance.syncStatus = syncStatus;
  }

  /**
   * uploadTransport is read only during removal handling when configuration.isUploadsPaused()
   * returns true, so a missing value surfaces only on that path.
   */
  public static void injectUploadTransport(
      SdCardBroadcastReceiver instance, TransportClient uploadTransport) {
    instance.uploadTransport = uploadTransport;
  }
}
