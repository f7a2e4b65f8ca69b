// Stand-in for the .NET runtime library that the converted classes were built against:
// the end-of-serialization event. It calls the OnSerialized() method that the given class itself
// declares, if it has one; no class of the project has.
package system.Runtime.Serialization;

import java.io.ObjectOutputStream;
import java.lang.reflect.Method;

public final class FormatterServices
{
    private FormatterServices()
    {
    }

    public static void EndSerializationEvent(Object oSerialized, ObjectOutputStream stream, Class<?> cls) throws ReflectiveOperationException
    {
        for(Method method : cls.getDeclaredMethods())
        {
            if(method.getName().equals("OnSerialized") && method.getParameterCount() == 0)
            {
                method.setAccessible(true);
                method.invoke(oSerialized);
            }
        }
    }
}
