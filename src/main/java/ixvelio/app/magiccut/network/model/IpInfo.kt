package ixvelio.app.magiccut.network.model

/** The IP-information service's answer: the caller's country code. */
data class IpInfo(val country: String?)
