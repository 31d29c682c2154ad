/*
 * Marker interface with no members, used only as a type.
 */
package com.localytics.androidx;

interface DialogClickTarget
{
}
