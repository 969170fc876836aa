;; Creates the exception with Clojure's proxy; in this namespace proxy loads the compiled class.
(ns com.wsscode.pathom3.connect.runner)

(let [e (proxy [clojure.lang.ExceptionInfo] ["lookup failed" {:attr :user/id}]
          (getLocalizedMessage [] (str "local: " (.getMessage this))))
      wrapped (proxy [clojure.lang.ExceptionInfo] ["wrapped" {:step 2} e])]
  (println "class:" (.getName (class e)))
  (println "ex-message:" (ex-message e))
  (println "ex-data:" (ex-data e))
  (println "ex-cause of the second:" (ex-message (ex-cause wrapped)))
  (println "getLocalizedMessage:" (.getLocalizedMessage e))
  (update-proxy e {"getMessage" (fn [_] "changed")})
  (println "getMessage after update-proxy:" (.getMessage e))
  (println "proxy-mappings keys:" (sort (keys (proxy-mappings e)))))
