/*
 * Holder with getters and setters for a text, an exception and an STMLType; the class sets none of
 * them itself, so each stays null until assigned.
 */
package jp.brarorex.android.naritra;

import jp.go.cydetia.stml.xml.types.STMLType;

public class SRResult
{

    private String text;
    private Exception err;
    private STMLType stml;

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public Exception getErr()
    {
        return err;
    }

    public void setErr(Exception err)
    {
        this.err = err;
    }

    public STMLType getSTML()
    {
        return stml;
    }

    public void setSTML(STMLType stml)
    {
        this.stml = stml;
    }

}
