/*
 * Mutable holder for a message's type code, text body and raw bytes.
 */
package app.sms;

public abstract class MessagePayload
{
    public int type;

    public String body;

    public byte[] data;

    public String getBody()
    {
        return body;
    }
}
