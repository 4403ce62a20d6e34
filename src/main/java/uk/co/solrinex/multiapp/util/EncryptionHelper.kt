/*
 * Declares a class that has no members.
 */
package uk.co.solrinex.multiapp.util

class EncryptionHelper
