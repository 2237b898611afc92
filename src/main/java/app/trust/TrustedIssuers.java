/*
 * Finds the certificate that issued a given X.509 certificate among a fixed set of CA
 * certificates. The constructor groups the CAs by subject name into a map of insertion-ordered
 * sets. findIssuer looks up the certificate's issuer name in that map and returns the first
 * candidate whose public key verifies the certificate's signature, or null if none does. Two
 * instances are equal when their maps are equal.
 */
package app.trust;

import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class TrustedIssuers implements IssuerSource {
   public final LinkedHashMap issuersBySubject;

   public TrustedIssuers(X509Certificate... certificates) {
      P1.a_2.i("caCerts", certificates);
      LinkedHashMap map = new LinkedHashMap();
      int count = certificates.length;

      // The same certificate given twice collapses into one set entry, while distinct certificates
      // sharing a subject, such as a CA with a renewed key, are kept together under one key.
      for(int index = 0; index < count; ++index) {
         X509Certificate certificate = certificates[index];
         X500Principal subject = certificate.getSubjectX500Principal();
         P1.a_2.h("caCert.subjectX500Principal", subject);
         Object existing = map.get(subject);
         Object issuers;
         if (existing == null) {
            issuers = new LinkedHashSet();
            map.put(subject, issuers);
         } else {
            issuers = (Set)existing;
         }

         ((Set)issuers).add(certificate);
      }

      this.issuersBySubject = map;
   }

   @Override
   public X509Certificate findIssuer(X509Certificate certificate) {
      X500Principal issuer = certificate.getIssuerX500Principal();
      // Names are matched by X500Principal equality, which compares the canonical form of the
      // distinguished names.
      Iterable candidates = (Iterable)this.issuersBySubject.get(issuer);
      X509Certificate found = null;
      if (candidates != null) {
         Iterator iterator = candidates.iterator();
         while(true) {
            if (iterator.hasNext()) {
               Object next = iterator.next();
               X509Certificate candidate = (X509Certificate)next;

               try {
                  // verify throws when this key did not sign the certificate; that candidate is
                  // skipped and the next one tried.
                  certificate.verify(candidate.getPublicKey());
                  found = (X509Certificate)next;
               } catch (Exception e) {
                  continue;
               }
            }

            // Reached after the first successful verify, or when candidates run out, in which case
            // found is still null.
            return found;
         }
      }

      // Null here means no CA has a subject equal to the certificate's issuer.
      return found;
   }

   @Override
   public boolean equals(Object other) {
      boolean equal;
      if (other != this) {
         if (other instanceof TrustedIssuers) {
            equal = P1.a_2.c(((TrustedIssuers)other).issuersBySubject, this.issuersBySubject);
         } else {
            equal = false;
         }
      } else {
         equal = true;
      }

      return equal;
   }

   @Override
   public int hashCode() {
      return this.issuersBySubject.hashCode();
   }
}
