/*
 * Fixed set of request types, LOAN named "loan" and RETURN named "return", built on the shared
 * Enum base. getRequestType finds one by name, and isLoan and isReturn test it with equals.
 */
package net.evrirex.libraryserver.data.ocd.file.request;

import net.evrirex.libraryserver.data.enumeration.Enum;

public class OcdRequestTypeEnum
 extends
  Enum
{
   public static final OcdRequestTypeEnum LOAN = new OcdRequestTypeEnum("loan");
   public static final OcdRequestTypeEnum RETURN = new OcdRequestTypeEnum("return");   
   
   
   public OcdRequestTypeEnum(String name)
   {
      super(name);
   }
   
   public static OcdRequestTypeEnum getRequestType(String name)
   {
      return (OcdRequestTypeEnum)Enum.getEnum(OcdRequestTypeEnum.class, name);
   }
   
   public boolean isLoan()
   {
      return this.equals(LOAN);
   }
   
   public boolean isReturn()
   {
      return this.equals(RETURN);
   }
}
