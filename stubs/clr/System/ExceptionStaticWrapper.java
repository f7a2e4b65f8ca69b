// Stand-in for the .NET runtime library that the converted classes were built against:
// making and throwing a System.Exception, which is java.lang.Exception here.
package clr.System;

public final class ExceptionStaticWrapper
{
    private ExceptionStaticWrapper()
    {
    }

    public static Exception ExceptionCtor(String sMessage)
    {
        return new Exception(sMessage);
    }

    // Marks the exception as thrown from the caller's place and returns it for the caller to throw.
    public static <T extends Throwable> T SetThrowed(T thrown)
    {
        thrown.fillInStackTrace();
        return thrown;
    }
}
