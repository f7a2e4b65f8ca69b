package torderia;

import system.Collections.Generic.Dictionary_2;

// The compiler-generated holder of static data that the converted classes share.
public class PrivateImplementationDetails8A780D1A_1A51_4977_806D_F1C019E3BD30
{
    // QueryMicrosoftSql.TimePeriodFormula's name-to-case table, built on its first call.
    public static Dictionary_2 _htTimePeriodList;
}
