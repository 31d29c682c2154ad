/*
 * Routes an applySettings event to the matching apply action: by the prefix of PROVIDER_URI when
 * that parameter is present, otherwise by the presence of URL parameters. A URI outside both known
 * providers raises error 3. An event with neither a URI nor a URL parameter raises error 2.
 */
package com.torsavio.android.sync.service.impl.handler;

import bundle.EventContext;

import com.torsavio.android.exceptions.SyncPlatformServiceException;
import com.torsavio.android.handler.BaseSyncHandler;
import com.minonia.android.settings.provider.dataclasses.DataclassesContract.DataclassSettingsContract;

import container.BundleContextImpl;
import event.Event2;
import app.settings2.SettingsHelper;

public class ApplySettingsHandler extends BaseSyncHandler {
	public ApplySettingsHandler() {
		super("sp/action/applySettings/complete");
		
	}

	@Override
	protected void handleEventInternal(Event2 event, EventContext context)
			throws SyncPlatformServiceException {
		Object uriObj = event.getParameter("PROVIDER_URI");
		if (null != uriObj) {
			// The dataclass URI is tested first, so a URI that matches both prefixes goes to the
			// dataclass action.
			if(uriObj.toString().startsWith(
					DataclassSettingsContract.getUri(androidContext).toString())){
				sendEvent("sp/action/applyDataclassSettings",event);
			}else if(uriObj.toString().startsWith(
					SettingsHelper.getSettingsUri(androidContext).toString())) {
				sendEvent("sp/action/applyTableSettingsChanges",event);	
			} else {
				throw new SyncPlatformServiceException(3);
			}
		}
		else {
			if(event.getParameter("sm_connection_url") != null
					|| event.getParameter("wsg_connection_url") != null ){
				sendEvent("sp/action/applyUrlChanges",event);
			}else{
				throw new SyncPlatformServiceException(2);
			}
			
		}

	}
	
	private void sendEvent(String action,Event2 event){
		// Dispatches a copy of the event under the given action and takes over its response
		Event2 evt = new Event2(action,
				event.getSource(), event.getParameters(),
				event.getTarget(), event.getTimestamp());
			((BundleContextImpl) bundleContext).dispatch(evt);
			// Whatever response the copy holds once dispatch returns becomes the original event's
			// response.
			event.setResponse(evt.getResponse());
	}
}
