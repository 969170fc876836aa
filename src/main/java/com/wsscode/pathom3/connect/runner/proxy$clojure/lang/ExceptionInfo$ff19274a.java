/*
 * Builds an ExceptionInfo whose methods can each be swapped at runtime for a Clojure function.
 * Each overridden method looks up its own name in the shared function map, calls the function with
 * this instance and its arguments when one is found, and otherwise falls back to the superclass.
 * The map is set with __initClojureFnMappings and can later be extended with
 * __updateClojureFnMappings.
 */
package com.wsscode.pathom3.connect.runner.proxy$clojure.lang;

import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;

public class ExceptionInfo$ff19274a extends ExceptionInfo implements IProxy {
   // Method name -> Clojure fn; a present entry overrides the superclass method.
   private volatile IPersistentMap __clojureFnMap;

   /**
    * The Throwable constructor calls fillInStackTrace before the map is set, and RT.get on a null
    * map returns null, so during construction that call always takes the superclass path.
    */
   public ExceptionInfo$ff19274a(String message, IPersistentMap data) {
      super(message, data);
   }

   public ExceptionInfo$ff19274a(String message, IPersistentMap data, Throwable cause) {
      super(message, data, cause);
   }

   /**
    * Throws on every call, so instances cannot be written to an object stream even though
    * Throwable is Serializable.
    */
   private void writeObject(ObjectOutputStream stream) throws NotSerializableException {
      throw new NotSerializableException("com.wsscode.pathom3.connect.runner.proxy$clojure.lang.ExceptionInfo$ff19274a");
   }

   /**
    * Like writeObject, this always throws, so a serialized instance cannot be read back.
    */
   private void readObject(ObjectInputStream stream) throws NotSerializableException {
      throw new NotSerializableException("com.wsscode.pathom3.connect.runner.proxy$clojure.lang.ExceptionInfo$ff19274a");
   }

   /**
    * Replaces the whole map, including any earlier entries; the map read by every overridden
    * method comes from this call.
    */
   public void __initClojureFnMappings(IPersistentMap map) {
      this.__clojureFnMap = map;
   }

   public void __updateClojureFnMappings(IPersistentMap map) {
      // cons with a map argument merges its entries, so a key that is already present is replaced.
      // For example, {"getMessage" f} consed with {"getMessage" g} leaves g. The map must already
      // be set by __initClojureFnMappings.
      this.__clojureFnMap = (IPersistentMap)this.__clojureFnMap.cons(map);
   }

   public IPersistentMap __getClojureFnMappings() {
      return this.__clojureFnMap;
   }

   public Object clone() throws CloneNotSupportedException {
      Object fn = RT.get(this.__clojureFnMap, "clone");
      return fn != null ? ((IFn)fn).invoke(this) : super.clone();
   }

   public Throwable fillInStackTrace() {
      Object fn = RT.get(this.__clojureFnMap, "fillInStackTrace");
      // The override's result is cast to Throwable, so the function must return a Throwable or
      // nil.
      return fn != null ? (Throwable)((IFn)fn).invoke(this) : super.fillInStackTrace();
   }

   public Throwable getCause() {
      Object fn = RT.get(this.__clojureFnMap, "getCause");
      return fn != null ? (Throwable)((IFn)fn).invoke(this) : super.getCause();
   }

   public IPersistentMap getData() {
      Object fn = RT.get(this.__clojureFnMap, "getData");
      return fn != null ? (IPersistentMap)((IFn)fn).invoke(this) : super.getData();
   }

   public String getLocalizedMessage() {
      Object fn = RT.get(this.__clojureFnMap, "getLocalizedMessage");
      return fn != null ? (String)((IFn)fn).invoke(this) : super.getLocalizedMessage();
   }

   public String getMessage() {
      Object fn = RT.get(this.__clojureFnMap, "getMessage");
      return fn != null ? (String)((IFn)fn).invoke(this) : super.getMessage();
   }

   public StackTraceElement[] getStackTrace() {
      Object fn = RT.get(this.__clojureFnMap, "getStackTrace");
      return fn != null ? (StackTraceElement[])((IFn)fn).invoke(this) : super.getStackTrace();
   }

   public int hashCode() {
      Object fn = RT.get(this.__clojureFnMap, "hashCode");
      // The function's result may be any Number and is truncated with intValue. For example, a
      // Long 42 gives 42.
      return fn != null ? ((Number)((IFn)fn).invoke(this)).intValue() : super.hashCode();
   }

   public void printStackTrace() {
      // All three printStackTrace overloads share this one key, so a single function must accept
      // one argument here and two in the stream and writer overloads.
      Object fn = RT.get(this.__clojureFnMap, "printStackTrace");
      if (fn != null) {
         ((IFn)fn).invoke(this);
      } else {
         super.printStackTrace();
      }

   }

   public String toString() {
      Object fn = RT.get(this.__clojureFnMap, "toString");
      return fn != null ? (String)((IFn)fn).invoke(this) : super.toString();
   }

   public boolean equals(Object other) {
      Object fn = RT.get(this.__clojureFnMap, "equals");
      // The result is cast to Boolean and unboxed, so the function must return a Boolean.
      return fn != null ? (Boolean)((IFn)fn).invoke(this, other) : super.equals(other);
   }

   public Throwable initCause(Throwable cause) {
      Object fn = RT.get(this.__clojureFnMap, "initCause");
      return fn != null ? (Throwable)((IFn)fn).invoke(this, cause) : super.initCause(cause);
   }

   public void printStackTrace(PrintStream stream) {
      Object fn = RT.get(this.__clojureFnMap, "printStackTrace");
      if (fn != null) {
         ((IFn)fn).invoke(this, stream);
      } else {
         super.printStackTrace(stream);
      }

   }

   public void printStackTrace(PrintWriter writer) {
      Object fn = RT.get(this.__clojureFnMap, "printStackTrace");
      if (fn != null) {
         ((IFn)fn).invoke(this, writer);
      } else {
         super.printStackTrace(writer);
      }

   }

   public void setStackTrace(StackTraceElement[] elements) {
      Object fn = RT.get(this.__clojureFnMap, "setStackTrace");
      // The override replaces the superclass call, so the superclass stack trace is only set when
      // no function is present.
      if (fn != null) {
         ((IFn)fn).invoke(this, elements);
      } else {
         super.setStackTrace(elements);
      }

   }
}
