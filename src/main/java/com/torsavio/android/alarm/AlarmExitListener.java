package com.torsavio.android.alarm;

/**
*This Listener will be notified when AlarmManager is finished and could be closed.
*/
public interface AlarmExitListener
{
   /**
    * Called from init when no overdue alarm was notified.
    */
   void onExit();
}
