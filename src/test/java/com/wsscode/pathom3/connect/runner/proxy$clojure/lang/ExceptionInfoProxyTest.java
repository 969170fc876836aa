/*
 * Tests that ExceptionInfo$ff19274a behaves both as clojure.lang.ExceptionInfo and as a Clojure
 * proxy. Helpers read and evaluate Clojure source and call clojure.core functions by name. The
 * tests install function maps with init-proxy and update-proxy, then check that mapped methods
 * dispatch to those functions and that unmapped methods fall back to the superclass. A final test
 * checks that Java serialization is rejected.
 */
package com.wsscode.pathom3.connect.runner.proxy$clojure.lang;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;

import java.io.ByteArrayOutputStream;
import java.io.NotSerializableException;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.*;

public class ExceptionInfoProxyTest {
   private static final IFn INIT_PROXY = Clojure.var("clojure.core", "init-proxy");
   private static final IFn UPDATE_PROXY = Clojure.var("clojure.core", "update-proxy");
   private static final IFn PROXY_MAPPINGS = Clojure.var("clojure.core", "proxy-mappings");

   private static Object eval(String code) {
      return call("eval", call("read-string", code));
   }

   /**
    * The clojure.core var is looked up again on every call and invoked with exactly one argument.
    */
   private static Object call(String fn, Object arg) {
      return Clojure.var("clojure.core", fn).invoke(arg);
   }

   @Test
   public void actsAsExceptionInfo() {
      IPersistentMap data = (IPersistentMap)Clojure.read("{:a 1}");
      Throwable cause = new IllegalStateException("root");
      ExceptionInfo$ff19274a plain = new ExceptionInfo$ff19274a("msg", data);
      ExceptionInfo$ff19274a caused = new ExceptionInfo$ff19274a("msg", data, cause);
      assertEquals("msg", call("ex-message", plain));
      assertEquals(data, call("ex-data", plain));
      assertNull(call("ex-cause", plain));
      assertSame(cause, call("ex-cause", caused));
      assertEquals("clojure.lang.ExceptionInfo: msg {:a 1}", plain.toString());
      // A null data map is expected to come back from ex-data as the empty map, not nil.
      assertEquals(PersistentArrayMap.EMPTY, call("ex-data", new ExceptionInfo$ff19274a("msg", null)));

      Object made = eval("(binding [*ns* (create-ns 'com.wsscode.pathom3.connect.runner)]"
         + " (eval '(clojure.core/proxy [clojure.lang.ExceptionInfo] [\"made\" {}])))");
      // A proxy of ExceptionInfo built inside the com.wsscode.pathom3.connect.runner namespace is
      // expected to be an instance of this exact class.
      assertSame(ExceptionInfo$ff19274a.class, made.getClass());
      assertEquals("made", call("ex-message", made));
   }

   @Test
   public void holdsFnMap() {
      ExceptionInfo$ff19274a e = new ExceptionInfo$ff19274a("msg", null);
      Object first = eval("(fn [_] \"first\")"), second = eval("(fn [_] \"second\")"), other = eval("(fn [_] 0)");
      INIT_PROXY.invoke(e, RT.map("getMessage", first, "hashCode", other));
      assertEquals(RT.map("getMessage", first, "hashCode", other), PROXY_MAPPINGS.invoke(e));
      UPDATE_PROXY.invoke(e, RT.map("getMessage", second));
      // update-proxy merges into the existing map, so hashCode keeps its earlier function.
      assertEquals(RT.map("getMessage", second, "hashCode", other), PROXY_MAPPINGS.invoke(e));
   }

   @Test
   public void dispatchesToFnsOrFallsBack() {
      ExceptionInfo$ff19274a e = new ExceptionInfo$ff19274a("msg", (IPersistentMap)Clojure.read("{:k 7}"));
      assertEquals("msg", e.getMessage());
      // With no mapping installed, clone falls back to Object.clone, which throws because
      // Throwable is not Cloneable.
      assertThrows(CloneNotSupportedException.class, e::clone);

      // The def returns the var, so the result has to be dereferenced twice to reach the vector:
      // first the var, then the atom.
      Object calls = eval("(def calls (atom []))");
      INIT_PROXY.invoke(e, eval("{\"getMessage\" (fn [this] (str \"k=\" (:k (.getData this))))"
         + " \"equals\" (fn [this o] (= o :same))"
         + " \"hashCode\" (fn [this] 4294967297)"
         + " \"printStackTrace\" (fn ([this] (swap! calls conj :none)) ([this out] (swap! calls conj out)))}"));
      assertEquals("k=7", e.getMessage());
      assertTrue(e.equals(Clojure.read(":same")));
      assertFalse(e.equals("other"));
      // The long 4294967297 is 2^32 + 1, and narrowing it to an int keeps only the low 32 bits,
      // which gives 1.
      assertEquals(1, e.hashCode());
      PrintStream stream = new PrintStream(new ByteArrayOutputStream());
      PrintWriter writer = new PrintWriter(new StringWriter());
      e.printStackTrace();
      e.printStackTrace(stream);
      e.printStackTrace(writer);
      assertEquals(Arrays.asList(Clojure.read(":none"), stream, writer), call("deref", call("deref", calls)));
   }

   @Test
   public void refusesSerialization() {
      NotSerializableException thrown = assertThrows(NotSerializableException.class,
         () -> new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(new ExceptionInfo$ff19274a("msg", null)));
      // The exception message is expected to be the proxy class's binary name.
      assertEquals(ExceptionInfo$ff19274a.class.getName(), thrown.getMessage());
   }
}
