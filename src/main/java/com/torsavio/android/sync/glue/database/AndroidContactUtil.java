/*
 * Converts contact records to and from bytes. The group content type goes through
 * ContactGroupCodec; every other type is exported as vCard, in compact form on tablets and full
 * form otherwise. The class is also a bundle activator whose start stores the bundle context in a
 * static field, and getItemBinaryValue reads that field for the tablet check, so start must run
 * before any encoding. Codec failures are rethrown as DatabaseException carrying the record id.
 */
package com.torsavio.android.sync.glue.database;

import bundle.BundleActivator;
import bundle.BundleContext;

import com.torsavio.calnezo.sdk.database.DatabaseException;
import com.torsavio.calnezo.sdk.database.Record;
import com.torsavio.calnezo.sdk.datacodecs.ContentCodecException;

import app.device.DevicePreferences;
import app.vcard.ContactGroupCodec;
import app.vcard.VCardExporter;

public class AndroidContactUtil implements BundleActivator {

    private static BundleContext bundleContext;

    public static byte[] getItemBinaryValue (final Record record) throws DatabaseException {
        try {
        
            if (record.getContentType().equals("text/x-f1-mobilecontactgroup")) {
                final ContactGroupCodec contactGroupCodec = new ContactGroupCodec();
                return contactGroupCodec.exportGroup(record);
            }
            // Any content type other than the group type reaches this point, not only vCard.
            final VCardExporter exporter = new VCardExporter();
            exporter.flush();

            final boolean isTablet = DevicePreferences.isTablet(bundleContext);
            return isTablet ? exporter.exportCompact(record) : exporter.exportFull(record);
        } catch (final ContentCodecException e) {
            throw new DatabaseException("failed to encode", e, record.getId());
        }
    }

    public static void setItemBinaryValue (final AndroidAggregatedDBItem item,
            final byte[] data) throws DatabaseException {
        try {

            // Decoding handles only the group and vCard types; any other content type leaves the
            // item unchanged. Group data replaces the item's whole item list, while vCard data is
            // decoded into the item itself.
            if (item.getContentType().equals("text/x-f1-mobilecontactgroup")) {
                ContactGroupCodec contactGroupCodec = new ContactGroupCodec();
                item.setDataBaseItemList(
                        contactGroupCodec.decodeItemList(data));
            } else if (item.getContentType().equals("text/x-vcard")) {
                VCardExporter vCardExporter = new VCardExporter();
                vCardExporter.flush();
                vCardExporter.decodeItems(data, item);
            }
        } catch (final ContentCodecException e) {
            throw new DatabaseException("failed to decode", e, item.getId());
        }
    }

    @Override
    public void start(BundleContext context) {
        bundleContext = context;
    }

    public void stop(BundleContext context) {
    }
}
