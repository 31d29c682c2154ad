package com.torsavio.android.alarm;

/**
 * An alarm with a start time, a repeat period and a message. A period of zero or less marks a
 * single, non-repeating alarm. Equality and hashing use only the time and the period.
 */
public final class AlarmEvent
{
   private java.util.Date time;

   private long period;

   /**
   * <strong>message</strong>
   * message passed on when the alarm is triggered.
   */
   private String message;

   /**
    * This constructor creates AlarmEvent based on setted time and
    * period and message.
    *
    * @param t
    *        - time to set.
    * @param p
    *        - period to set.
    * @param m
    *        - message to set.
    */
   public AlarmEvent(java.util.Date t, long p, String m) {
      // The time is copied, so later changes to the caller's Date do not move this alarm. A null t
      // throws NullPointerException.
      time = new java.util.Date(t.getTime());
      this.period = p;
      this.message = m;
   }
   
   /**
    * This constructor creates AlarmEvent based on setted time and message with period set to zero.
    *
    * @param time - initial date from which alarm time is calculated.
    * @param message - message of the alarm.
    */
   public AlarmEvent(long time, String message) {
      this.time = new java.util.Date(time);
      this.period = 0;
      this.message = message;
   }
   
   /**
    * This function returns message of the event.
    *
    * @return the message of the event
    */
   public final String getMessage() {
      return message;
   }

   /**
    * This function returns date of the event.
    *
    * @return the date of the event
    */
   public final java.util.Date getTime() {
      return time;
   }

   /**
    * This function returns period of the event.
    *
    * @return the period of the event.
    */
   public final long getPeriod() {
      return period;
   }

   /**
    * This function indicates whether some other
    * object is "equal to" this one.
    *
    * @param obj -
    *        the reference object with which to compare.
    * @return   -
    *         true if this object is the same as the obj argument
    */
   @Override
   public final boolean equals(Object obj) {
      if (this == obj)
         return true;
      if (obj == null)
         return false;
      if (AlarmEvent.class != obj.getClass())
         return false;
      AlarmEvent other = (AlarmEvent)obj;
      // The message is not compared, so events that differ only by message are equal.
      // Vector.contains and removeElement in the registry rely on this.
      if (time == null) {
         if (other.time != null)
            return false;
      } else if (!time.equals(other.time))
         return false;
      if (period != other.period)
         return false;
      return true;
   }

   /**
    * This function returns the hash code value for this object.
    *
    * @return the hash code value for this object.
    */
   @Override
   public final int hashCode() {
      final int prime = 31;
      int result = 1;
      result = prime * result
               + ((time == null) ? 0 : time.hashCode());
      // Folds the 64-bit period into an int by XOR-ing its high half into its low half.
      result= prime * result + (int) (period ^ (period >>> 32));
      
      return result;
   }
}
