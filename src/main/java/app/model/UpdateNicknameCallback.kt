package app.model

import model.HeadImageCallback

/** Hears the answer to a nickname change, under the tag "upDataName". */
class UpdateNicknameCallback(userModel: UserModel, name: String) :
    HeadImageCallback(userModel, name, "upDataName")
