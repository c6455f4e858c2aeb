package co.id.dravador.indonesia.utils

import app.data.model.ProfileMotorResponse

object UserMotorLoader {
    /** A new motor with every field empty, for the caller to fill. */
    fun getUserMotor() = ProfileMotorResponse.ProfileMotorData()
}
