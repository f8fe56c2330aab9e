package com.telbelia.faxgo.main.ui
